package callbacks;

import kotlin.jvm.functions.Function0;

/**
 * An action passed to dialogs and listeners; invoke() runs it and its result is not used.
 */
public interface ActionCallback extends Function0<Object> {
}
