package gg.rentaren.html;

/** Handed along by every HTML template's render call; a caller with nothing to intercept passes null. */
public interface HtmlInterceptor {
}
