package unnamed;

import android.app.Application;

/**
 * A module of the app, registered by class in {@link ModuleRegistry}, created and initialised there.
 */
public interface AppModule {

    void init(Application app);
}
