/*
 * Requests several runtime permissions through the standard request-permissions intent and turns
 * the reply into a map from each permission name to whether it was granted. It can also skip the
 * request: when every permission already holds, it answers at once with a map of true values. A
 * cancelled request or a reply without data yields an empty map.
 */
package contracts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.core.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;

public final class MultiplePermissionsContract extends ResultContract {
    @Override // contracts.ResultContract
    public final Intent createIntent(Object input) {
        String[] permissions = (String[]) input;
        return new Intent(RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS).putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions);
    }

    @Override // contracts.ResultContract
    public final ResultContract.SynchronousResult getSynchronousResult(ComponentActivity componentActivity, Object input) {
        String[] permissions = (String[]) input;
        // An empty input returns an empty map at once, so no request intent is needed.
        if (permissions.length == 0) {
            return new ResultContract.SynchronousResult(Collections.emptyMap());
        }
        SimpleArrayMap grantedMap = new ArrayMap();
        boolean allGranted = true;
        for (String permission : permissions) {
            boolean granted = ContextCompat.checkSelfPermission(componentActivity, permission) == PackageManager.PERMISSION_GRANTED;
            grantedMap.put(permission, Boolean.valueOf(granted));
            if (!granted) {
                allGranted = false;
            }
        }
        // The map is returned only when every entry is true. If even one permission is missing,
        // null is returned and the partly filled map is discarded.
        if (allGranted) {
            return new ResultContract.SynchronousResult(grantedMap);
        }
        return null;
    }

    @Override // contracts.ResultContract
    public final Object parseResult(int resultCode, Intent intent) {
        boolean granted;
        // A cancelled request or missing data gives an empty map, not a map of false values.
        if (resultCode != Activity.RESULT_OK) {
            return Collections.emptyMap();
        }
        if (intent == null) {
            return Collections.emptyMap();
        }
        String[] permissions = intent.getStringArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS);
        int[] grantResults = intent.getIntArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS);
        if (grantResults == null || permissions == null) {
            return Collections.emptyMap();
        }
        HashMap results = new HashMap();
        // Results are paired by index, so grantResults needs at least as many entries as
        // permissions. A shorter array throws ArrayIndexOutOfBoundsException.
        for (int index = 0; index < permissions.length; index++) {
            if (grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                granted = false;
            }
            // If a permission name appears twice, the later result overwrites the earlier one. For
            // example, granted then denied ends as false.
            results.put(permissions[index], granted);
        }
        return results;
    }
}
