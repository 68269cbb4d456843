/*
 * Single-method contract for starting a unit of work through execute.
 */
package io.github.galmelia.app_core.executable;

public interface IExecute<T> {

    void execute();
}
