/*
 * Handles a single permission. It sends the permission as a one-element array under the same
 * request action, answers TRUE at once when the permission already holds, and reads only the first
 * grant result when parsing.
 */
package contracts;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions;
import androidx.core.content.ContextCompat;

public final class SinglePermissionContract extends ResultContract {
    @Override // contracts.ResultContract
    public final Intent createIntent(Object input) {
        return new Intent(RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS).putExtra(RequestMultiplePermissions.EXTRA_PERMISSIONS, new String[]{(String) input});
    }

    @Override // contracts.ResultContract
    public final ResultContract.SynchronousResult getSynchronousResult(ComponentActivity componentActivity, Object input) {
        // There is no synchronous FALSE. A denied permission returns null instead of a result.
        if (ContextCompat.checkSelfPermission(componentActivity, (String) input) == PackageManager.PERMISSION_GRANTED) {
            return new ResultContract.SynchronousResult(Boolean.TRUE);
        }
        return null;
    }

    @Override // contracts.ResultContract
    public final Object parseResult(int resultCode, Intent intent) {
        boolean granted = false;
        // A cancelled request or a missing intent both give FALSE, so the caller cannot tell them
        // apart from a denial.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return Boolean.FALSE;
        }
        int[] intArrayExtra = intent.getIntArrayExtra(RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS);
        // A missing or empty results array gives FALSE. Only the first element is read, which
        // matches the one-element request built in createIntent.
        if (!(intArrayExtra == null || intArrayExtra.length == 0)) {
            if (intArrayExtra[0] == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            }
            return Boolean.valueOf(granted);
        }
        return Boolean.FALSE;
    }
}
