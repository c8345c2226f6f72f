// Stand-in for the camera library's adapter around a plain use case.
package app.tasks;

import internal.UseCaseBase;

public class UseCaseAdapter {
    public final UseCaseBase useCase;

    public UseCaseAdapter(UseCaseBase useCase) {
        this.useCase = useCase;
    }
}
