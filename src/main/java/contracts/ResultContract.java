/*
 * Base type for a result contract. Subclasses build the launch intent from an input, may supply a
 * result without launching, and convert the returned result code and intent into the output value.
 */
package contracts;

import android.annotation.SuppressLint;
import android.content.Intent;

import androidx.activity.ComponentActivity;

public abstract class ResultContract<I, O> {

    /**
     * Holds a value that is already known, so no intent has to be launched to obtain it.
     */
    public static final class SynchronousResult<T> {
        @SuppressLint({"UnknownNullness"})
        public final T value;

        public SynchronousResult(@SuppressLint({"UnknownNullness"}) T value) {
            this.value = value;
        }
    }

    public abstract Intent createIntent(@SuppressLint({"UnknownNullness"}) Object input);

    /**
     * The default returns null, meaning no immediate result. Subclasses override this to answer
     * early.
     */
    public SynchronousResult getSynchronousResult(ComponentActivity componentActivity, @SuppressLint({"UnknownNullness"}) Object input) {
        return null;
    }

    @SuppressLint({"UnknownNullness"})
    public abstract O parseResult(int resultCode, Intent intent);
}
