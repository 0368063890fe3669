package logging;

import com.google.android.gms.common.internal.GmsLogger;

import android.util.Log;

import java.util.Locale;

/**
 * A Tagged logger. Wraps Android logging, but handles:
 * <ul>
 * <li>isLoggable by a minimum level (e.g. if VERBOSE is loggable, then DEBUG, INFO, etc are)</li>
 * <li>Formatting (e.g. supports debug("Hi %s", name)</li>
 * <li>A prefix to put with every message (e.g. if always appending "uid=x" to every message)</li>
 * </ul>
 */
public class TaggedLogger {
    private final String tag;
    private final int minLevel;
    private final String messagePrefix;
    private final GmsLogger tagHelper;

    public TaggedLogger(String tag, String... parameters) {
        if (parameters.length == 0) {
            this.messagePrefix = "";
        } else {
            // Prefix of the form "[p1,p2] "
            StringBuilder tagBuffer = new StringBuilder("[");
            for (String parameter : parameters) {
                // Only "[" so far means this is the first parameter, so no comma goes before it.
                // E.g. ("a", "b") gives "[a,b] ".
                if (tagBuffer.length() > 1) {
                    tagBuffer.append(",");
                }
                tagBuffer.append(parameter);
            }
            tagBuffer.append("] ");

            this.messagePrefix = tagBuffer.toString();
        }
		this.tag = tag;
        this.tagHelper = new GmsLogger(tag);
        int level = Log.VERBOSE;
        // Finds the lowest loggable level from VERBOSE (2) to ASSERT (7). If none is loggable,
        // minLevel ends at 8 and every standard level fails isLoggable.
        while (level <= Log.ASSERT && !Log.isLoggable(this.tag, level)) {
            level++;
        }
        minLevel = level;
    }

    /**
     * Whether this would be loggable at the given level.
     */
    public boolean isLoggable(int level) {
        return level >= minLevel;
    }

    public void debug(String s, Object... objects) {
        if (isLoggable(Log.DEBUG)) {
            Log.d(this.tag, formatMessage(s, objects));
        }
    }

    public void warn(String s, Object... objects) {
        // Not gated by isLoggable, so warnings and errors are always written.
        Log.w(this.tag, formatMessage(s, objects));
    }

    public void error(String s, Object... objects) {
        Log.e(this.tag, formatMessage(s, objects));
    }

    protected String formatMessage(String format, Object... objects) {
        // Without arguments the format is used verbatim, so a literal % is not parsed. Locale.US
        // keeps number formatting fixed.
        if (objects == null || objects.length <= 0) {
            return this.messagePrefix.concat(format);
        } else {
            return this.messagePrefix.concat(String.format(Locale.US, format, objects));
        }
    }
}
