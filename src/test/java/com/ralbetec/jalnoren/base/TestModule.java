package com.ralbetec.jalnoren.base;

import java.util.function.Supplier;

/**
 * A module that a test registers: its implementation comes from impl each time the registry builds
 * it, and it names the given dependencies.
 */
public final class TestModule {

    private TestModule() {
    }

    public static <T> BBModule<T> of(String name, Supplier<T> impl, String... dependencies) {
        return new BBModule<T>() {
            @Override
            protected T getModuleImpl() {
                return impl.get();
            }

            @Override
            public String getModuleName() {
                return name;
            }

            @Override
            public String desc() {
                return name;
            }

            @Override
            public String[] listDependencies() {
                return dependencies;
            }

            @Override
            public void release() {
            }

            @Override
            public String getVersionName() {
                return "1";
            }

            @Override
            public int getVersionCode() {
                return 1;
            }
        };
    }
}
