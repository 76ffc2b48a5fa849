/*
 * Implements the multiple-permission request contract. createIntent packs the requested permission
 * names into a request-permissions intent. getSynchronousResult answers at once when nothing has
 * to be asked. parseResult turns the reply's parallel arrays of names and grant codes into a map
 * from name to boolean. A null from getSynchronousResult means there is no synchronous answer, so
 * the intent from createIntent has to be launched and its reply handed to parseResult.
 */
package app.activity.contracts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

/**
 * {@link RequestMultiplePermissions} is an {@link ActivityResultContract} that takes a {@link String} array of
 * permissions and returns a {@link Map} mapping each permission to its grant result.
 */
public final class RequestMultiplePermissions extends ActivityResultContract<String[], Map<String, Boolean>> {
    @Override
    public Intent createIntent(ComponentActivity context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent putExtra = new Intent(
                "androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra(
                "androidx.activity.result.contract.extra.PERMISSIONS", input);
        Intrinsics.checkNotNullExpressionValue(putExtra, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return putExtra;
    }

    @Override
    public ActivityResultContract.Result getSynchronousResult(ComponentActivity context, String[] input) {
        Intrinsics.checkNotNullParameter(context, "context");
        // An empty request is answered at once with an empty map, so nothing is launched for zero
        // permissions.
        if (input.length == 0) {
            return new ActivityResultContract.Result(MapsKt.emptyMap());
        }
        // Stops at the first permission that is not yet granted, because one missing grant means
        // the whole request must go through the activity.
        boolean all = true;
        for (String str : input) {
            if (ContextCompat.checkSelfPermission(context, str) != PackageManager.PERMISSION_GRANTED) {
                all = false;
                break;
            }
        }
        if (!all) {
            return null;
        }
        // mapCapacity sizes the map so that every input entry fits without rehashing, and the
        // floor of 16 keeps small requests at the default table size.
        int capacity = MapsKt.mapCapacity(input.length);
        Map<String, Boolean> granted = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
        // Duplicate names collapse into one key, and LinkedHashMap keeps the order in which they
        // were requested.
        for (String str : input) {
            granted.put(str, Boolean.TRUE);
        }

        return new ActivityResultContract.Result<>(granted);
    }

    @Override
    public Map<String, Boolean> parseResult(Intent intent, int resultCode) {
        // A non-OK result code, a null intent or a missing array all give an empty map rather than
        // null.
        Map result = MapsKt.emptyMap();
        if (resultCode == Activity.RESULT_OK && intent != null) {
            String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
            int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
            if (intArrayExtra != null && stringArrayExtra != null) {
                // Grant codes become flags by position: only PERMISSION_GRANTED maps to true, and
                // every other code maps to false.
                final int size = intArrayExtra.length;
                ArrayList grantedList = new ArrayList(size);
                for (int i = 0; i < size; i++) {
                    grantedList.add(intArrayExtra[i] == PackageManager.PERMISSION_GRANTED);
                }
                int size2 = stringArrayExtra.length;
                ArrayList arrayList = new ArrayList();
                // Null entries in the name array are skipped before the names are paired with the
                // grant flags.
                for (int i = 0; i < size2; i++) {
                    String str = stringArrayExtra[i];
                    if (str != null) {
                        arrayList.add(str);
                    }
                }

                Iterator permissionIterator = arrayList.iterator();
                Iterator grantIterator = grantedList.iterator();
                ArrayList arrayList2 = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(arrayList, 10), CollectionsKt.collectionSizeOrDefault(grantedList, 10)));
                // Pairs names and flags by position and stops at the shorter list, so 3 names with
                // 2 grant codes give 2 entries.
                while (permissionIterator.hasNext() && grantIterator.hasNext()) {
                    Object obj1 = permissionIterator.next();
                    Object obj2 = grantIterator.next();
                    ((ArrayList<Pair<Object, Object>>) arrayList2).add(new Pair(obj1, obj2));
                }
                // toMap keeps the last flag when a name repeats.
                result = MapsKt.toMap(arrayList2);
            }
        }
        return result;
    }
}
