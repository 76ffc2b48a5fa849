package webbridge;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

public final class TphdtpUri
{
    public final String module;
    public final ArrayList pathSegments;
    public final HashMap queryParams;

    public final String toString()
    {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("tphdtp://");
        stringBuilder.append(module);
        stringBuilder.append("/");
        stringBuilder.append(getPath());
        if (!queryParams.isEmpty())
        {
            stringBuilder.append("?");
            // Counting down the remaining entries puts "&" only between pairs, never after the
            // last one.
            int size = queryParams.size();
            Iterator iterator = queryParams.entrySet().iterator();
            do
            {
                if (!iterator.hasNext())
                {
                    break;
                }
                Map.Entry entry = (Map.Entry)iterator.next();
                stringBuilder.append((String)entry.getKey());
                stringBuilder.append("=");
                stringBuilder.append((String)entry.getValue());
                if (--size != 0)
                {
                    stringBuilder.append("&");
                }
            } while (true);
        }
        return stringBuilder.toString();
    }

    public TphdtpUri(String module)
    {
        if (module == null)
        {
            throw new NullPointerException("module");
        }
        this.module = module;
        pathSegments = new ArrayList();
        queryParams = new HashMap();
    }

    public static TphdtpUri parse(String tphdtpUri) {
        if (tphdtpUri == null) {
            throw new NullPointerException("uri");
        }
        if (!tphdtpUri.startsWith("tphdtp://")) {
            throw new IllegalArgumentException("Invalid uri".concat(tphdtpUri));
        }
        int i = tphdtpUri.indexOf("/", 9);
        if (i == -1) {
            i = tphdtpUri.length();  // If there's no path, the whole thing is the module.
        }
        TphdtpUri tphdtpUri2 = new TphdtpUri(tphdtpUri.substring(9, i));
        if (tphdtpUri.length() > i + 1) {  // Something follows the slash after the module.
            tphdtpUri = tphdtpUri.substring(i + 1);  // Trim the module prefix off the tphdtp.
            i = tphdtpUri.indexOf("?");
            // String.split drops trailing empty strings, so a path of a/b/ gives [a, b].
            tphdtpUri2.pathSegments.addAll(Arrays.asList(tphdtpUri.substring(0, i != -1 ? i : tphdtpUri.length()).split("/")));
            if (i != -1) {
                tphdtpUri = tphdtpUri.substring(i);
                // A bare "?" carries no parameters and is ignored.
                if (tphdtpUri.length() > 1) {
                    // split("&") also drops trailing empties, so x=1& is accepted, but an empty
                    // pair in the middle, as in x=1&&y=2, throws.
                    for (String s : tphdtpUri.substring(1).split("&")) {
                        if (s.isEmpty()) {
                            throw new IllegalArgumentException("Query param is empty");
                        }
                        // A pair without "=" is rejected; with limit 2 only the first "=" splits,
                        // so a=b=c maps a to b=c.
                        if (!s.contains("=")) {
                            throw new IllegalArgumentException("Invalid query param".concat(s));
                        } else {
                            String[] split = s.split("=", 2);
                            if (split.length != 2) {
                                String name = split[0];
                                if (name == null) {
                                    throw new NullPointerException("name");
                                }
                                tphdtpUri2.queryParams.put(name, "");
                            } else {
                                String name = split[0];
                                String value = split[1];
                                if (name == null) {
                                    throw new NullPointerException("name");
                                }
                                if (value != null) {
                                    // A repeated key keeps the value it was given last.
                                    tphdtpUri2.queryParams.put(name, value);
                                }
                            }
                        }
                    }
                }
            }
        }
        return tphdtpUri2;
    }

    /**
     * Joins the segments with "/" and writes null segments as empty text; it returns "" when there
     * are no segments and null only when the list itself is null.
     */
    public final String getPath()
    {
        ArrayList segs = this.pathSegments;
        if (segs != null)
        {
            Iterator iterator = segs.iterator();
            if (iterator != null)
            {
                if (!iterator.hasNext())
                {
                    return "";
                }
                Object first = iterator.next();
                if (!iterator.hasNext())
                {
                    return Objects.toString(first, "");
                }
                StringBuilder builder = new StringBuilder(256);
                if (first != null)
                {
                    builder.append(first);
                }
                while (iterator.hasNext())
                {
                    builder.append("/");
                    Object next = iterator.next();
                    if (next != null)
                    {
                        builder.append(next);
                    }
                }
                return builder.toString();
            }
        }
        return null;
    }

    public final Integer getSegmentCount()
    {
        return Integer.valueOf(pathSegments.size());
    }
}
