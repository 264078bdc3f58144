/*
 * Holds an Android log tag, a bracketed prefix built from optional section names, and the lowest
 * log level enabled for the tag when the object is built.
 */
package app.util.log;

import android.util.Log;

public final class LogTag
{
	public final String tag;
	public final String tagPrefix;
	public final int level;

	public LogTag(String _tag, String... _sections)
	{
		if (_sections.length == 0)
		{
			this.tagPrefix = "";
		}
		else
		{
			StringBuilder sb = new StringBuilder();
			sb.append('[');
			for (String section : _sections)
			{
				// A comma goes in only once the builder holds more than "[". For example, sections
				// "a" and "b" give "[a,b] ".
				if (sb.length() > 1)
					sb.append(",");
				sb.append(section);
			}
			sb.append("] ");
			this.tagPrefix = sb.toString();
		}
		this.tag = _tag;
		// Tags longer than 23 characters are rejected, after tag and tagPrefix are already set.
		if (_tag.length() > 23)
			throw new IllegalArgumentException(
					String.format("tag \"%s\" is longer than the %d character maximum", _tag, 23));

		// Lowest log level enabled for this tag; ASSERT + 1 when none is
		int level;
		for (level = Log.VERBOSE; level <= Log.ASSERT; level++)
		{
			if (Log.isLoggable(tag, level))
			{
				break;
			}
		}
		this.level = level;
	}
}
