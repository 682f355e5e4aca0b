/*
 * Three entry points a main app implements: construction, start and resume.
 */
package MyGame;

public interface GameLifecycle {
    void constructorMainApp();
    void startMainApp();
    void resumeMainApp();
}
