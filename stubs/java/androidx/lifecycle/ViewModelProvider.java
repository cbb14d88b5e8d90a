// Stand-in for the lifecycle library's view model provider: returns the store's view model of a
// class, making it with the factory the first time.
package androidx.lifecycle;

import android.app.Application;

public class ViewModelProvider {
    private final ViewModelStore store;
    private final Factory factory;

    public ViewModelProvider(ViewModelStore store, Factory factory) {
        this.store = store;
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public <T extends v> T get(Class<T> modelClass) {
        return (T) store.models.computeIfAbsent(modelClass.getName(), key -> factory.a(modelClass));
    }

    /** Makes view models. */
    public interface Factory {
        <T extends v> T a(Class<T> modelClass);
    }

    /** Makes view models through their (Application) constructor. */
    public static class AndroidViewModelFactory implements Factory {
        private final Application application;

        private AndroidViewModelFactory(Application application) {
            this.application = application;
        }

        public static AndroidViewModelFactory getInstance(Application application) {
            return new AndroidViewModelFactory(application);
        }

        @Override
        public <T extends v> T a(Class<T> modelClass) {
            try {
                // Only the Application constructor is tried; the library's factory makes other
                // view model classes through their no-argument constructor.
                return modelClass.getConstructor(Application.class).newInstance(application);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
        }
    }
}
