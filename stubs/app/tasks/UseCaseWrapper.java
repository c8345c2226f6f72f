// Stand-in for the camera library's use case that wraps another.
package app.tasks;

import internal.UseCaseBase;

public class UseCaseWrapper extends UseCaseBase {
    public UseCaseBase useCase;
}
