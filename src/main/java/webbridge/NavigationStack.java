package webbridge;

import java.util.LinkedList;

/**
 * The navigation stack of the front end's places, oldest first.
 */
public final class NavigationStack {
    public final LinkedList<TphdtpUri> places = new LinkedList<>();

    /** Steps back to the depth of the link: drops the places as deep or deeper, then adds it. */
    public final void push(TphdtpUri link) {
        int depth = link.getSegmentCount();
        while (!places.isEmpty() && places.getLast().getSegmentCount() >= depth) {
            places.removeLast();
        }
        places.add(link);
    }
}
