// Stand-in for Hilt's ServiceComponentManager: builds a service's component from the application component.
package dagger.hilt.android.internal.managers;

import android.app.Service;

import dagger.hilt.internal.GeneratedComponentManager;

public final class ServiceComponentManager implements GeneratedComponentManager {
    private final Service service;
    private Object component;

    public ServiceComponentManager(Service service) {
        this.service = service;
    }

    @Override
    public Object generatedComponent() {
        if (component == null) {
            ServiceComponentBuilderEntryPoint entryPoint = (ServiceComponentBuilderEntryPoint) ((GeneratedComponentManager) service.getApplication()).generatedComponent();
            component = entryPoint.serviceComponentBuilder().build();
        }
        return component;
    }

    /** What the application component offers to start a service component. */
    public interface ServiceComponentBuilderEntryPoint {
        ServiceComponentBuilder serviceComponentBuilder();
    }

    /** Builds one service component. */
    public interface ServiceComponentBuilder {
        Object build();
    }
}
