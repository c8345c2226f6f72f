/*
 * Each call appends exactly one element to the output list: a wrapper's inner use case directly,
 * or any other use case wrapped in a new UseCaseAdapter.
 */
package app.tasks;

import internal.UseCaseBase;

import java.util.ArrayList;

public final class UseCaseCollector {
    public static void collectUseCase(UseCaseBase useCase, ArrayList outUseCases) {
        if (useCase instanceof UseCaseWrapper) {
            UseCaseWrapper capabilityImpl = (UseCaseWrapper) useCase;
            outUseCases.add(capabilityImpl.useCase);
        } else {
            outUseCases.add(new UseCaseAdapter(useCase));
        }
    }
}
