/*
 * Stand-in for the chat service. The transcript templates render JDA entities, which a live bot
 * receives from the service over its gateway; here they come from a channel export file in the
 * service's own JSON shape, built into real JDA entities by JDA's own entity builder with no
 * network and no gateway connection.
 */
package stubs.chat;

import gnu.trove.map.TLongObjectMap;
import gnu.trove.map.hash.TLongObjectHashMap;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.dv8tion.jda.api.entities.Guild;
import net.dv8tion.jda.api.entities.Message;
import net.dv8tion.jda.api.entities.channel.concrete.TextChannel;
import net.dv8tion.jda.api.requests.GatewayIntent;
import net.dv8tion.jda.api.utils.data.DataArray;
import net.dv8tion.jda.api.utils.data.DataObject;
import net.dv8tion.jda.internal.JDAImpl;
import net.dv8tion.jda.internal.entities.EntityBuilder;
import net.dv8tion.jda.internal.utils.config.AuthorizationConfig;

/**
 * A text channel and its messages, read from an export: {@code self_user} (the bot user the
 * export was taken as), {@code guild} (with its roles, channels and members, the self member among
 * them), {@code channel_id} and {@code messages}, oldest first.
 */
public final class ChannelExport {
	private final TextChannel textChannel;
	private final List<Message> messages;

	private ChannelExport(TextChannel textChannel, List<Message> messages) {
		this.textChannel = textChannel;
		this.messages = messages;
	}

	/** Reads an export, such as the file {@code sample-export.json} beside this class. */
	public static ChannelExport read(InputStream json) {
		DataObject export = DataObject.fromJson(json);
		// There is no gateway to negotiate intents with, so every intent counts as granted and
		// JDA caches everything it is handed.
		JDAImpl jda = new JDAImpl(new AuthorizationConfig("stand-in")) {
			@Override
			public boolean isIntent(GatewayIntent intent) {
				return true;
			}
		};
		EntityBuilder builder = jda.getEntityBuilder();
		jda.setSelfUser(builder.createSelfUser(export.getObject("self_user")));

		DataObject guildJson = export.getObject("guild");
		DataArray members = guildJson.getArray("members");
		TLongObjectMap<DataObject> membersById = new TLongObjectHashMap<>();
		for (int i = 0; i < members.length(); i++) {
			DataObject member = members.getObject(i);
			membersById.put(member.getObject("user").getUnsignedLong("id"), member);
		}
		Guild guild = builder.createGuild(guildJson.getUnsignedLong("id"), guildJson, membersById, members.length());
		TextChannel textChannel = guild.getTextChannelById(export.getString("channel_id"));

		DataArray messagesJson = export.getArray("messages");
		List<Message> messages = new ArrayList<>();
		for (int i = 0; i < messagesJson.length(); i++) {
			messages.add(builder.createMessageWithChannel(messagesJson.getObject(i), textChannel, false));
		}
		return new ChannelExport(textChannel, messages);
	}

	public TextChannel getTextChannel() {
		return textChannel;
	}

	public List<Message> getMessages() {
		return messages;
	}
}
