// Test helper for the stand-in Bukkit server: the parts' tests type their lines through it.
package org.bukkit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

/**
 * A stand-in server in a folder of its own, with the part under test loaded from its built classes,
 * that keeps what the senders are sent and what the "Minecraft" logger logs.
 */
public class TypedServer extends Server {
	public final List<String> log = new ArrayList<>();
	// Held here, as the logging framework keeps loggers only weakly: a logger collected before the
	// part takes it would take the handler with it.
	private final Logger minecraft = Logger.getLogger("Minecraft");
	private final ByteArrayOutputStream out;

	public TypedServer(File folder) throws Exception {
		this(folder, new ByteArrayOutputStream());
	}

	private TypedServer(File folder, ByteArrayOutputStream out) throws Exception {
		super(new File(folder, "plugins"), new PrintStream(out, true, StandardCharsets.UTF_8));
		this.out = out;
		minecraft.addHandler(new Handler() {
			public void publish(LogRecord record) {
				log.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		load(new File("target/classes"));
	}

	/** Types the lines and returns all that the senders have been sent so far. */
	public String run(String... lines) {
		for (String line : lines) {
			type(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}
}
