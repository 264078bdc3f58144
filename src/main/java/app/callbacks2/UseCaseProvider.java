/*
 * Declares a single getter returning a list of androidx.camera.core.impl.h_2 values.
 */
package app.callbacks2;

import java.util.List;

public interface UseCaseProvider {

    List<androidx.camera.core.impl.h_2> getUseCases();
}
