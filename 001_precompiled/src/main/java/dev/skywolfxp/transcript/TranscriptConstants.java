package dev.skywolfxp.transcript;

import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** How the transcript writes times: each formats the OffsetDateTime of a message or embed. */
public final class TranscriptConstants {
	/** The full date and time, shown on hover and for an edit: Tuesday, 14 May 2024 at 09:01. */
	public static final DateTimeFormatter DATE_FULL = DateTimeFormatter.ofPattern("EEEE, d MMMM yyyy 'at' HH:mm", Locale.ENGLISH);
	/** The date and time beside an author: 14/05/2024 09:01. */
	public static final DateTimeFormatter DATE_SHORT = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.ENGLISH);
	/** The day of a divider: 14 May 2024. */
	public static final DateTimeFormatter DATE_LONG = DateTimeFormatter.ofPattern("d MMMM yyyy", Locale.ENGLISH);
	/** The time beside a follow-up message of the same author: 09:01. */
	public static final DateTimeFormatter TIME_SHORT = DateTimeFormatter.ofPattern("HH:mm", Locale.ENGLISH);

	private TranscriptConstants() {
	}
}
