package f;

import java.util.LinkedList;

import webbridge.TphdtpUri;

/**
 * The navigation stack of the front end's places, oldest first.
 */
public final class v_2 {
    public final LinkedList<TphdtpUri> b = new LinkedList<>();

    public v_2(Object unused) {
    }

    /** Steps back to the depth of the link: drops the places as deep or deeper, then adds it. */
    public final void a(TphdtpUri link) {
        int depth = link.getSegmentCount();
        while (!b.isEmpty() && b.getLast().getSegmentCount() >= depth) {
            b.removeLast();
        }
        b.add(link);
    }
}
