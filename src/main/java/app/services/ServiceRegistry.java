/*
 * Passes four Callables to Hooks.init during class initialization, and each one returns a
 * singleton from its own nested holder class. Only the Service returned for the lazy-worker
 * Callable is kept, in services. The JVM initializes a holder on the first read of its INSTANCE,
 * so each worker is created at its first use, such as the first call of its Callable. The static
 * block passes them in the order state, config, lazy, then value.
 */
package app.services;

import java.util.concurrent.Callable;

import app.core.Service;
import app.hooks.Hooks;
import app.workers.ConfigWorker;
import app.workers.InitMarker;
import app.workers.LazyWorker;
import app.workers.PointerFilterTwo;
import app.workers.ValueWorker;

public final class ServiceRegistry {
   public static final Service services;

   static {
      Hooks.init(new StateCallable());
      Hooks.init(new ConfigCallable());
      // Only this result is kept; the other three Hooks.init results are discarded.
      Service lazyService = Hooks.init(new LazyHolderCallable());
      services = lazyService;
      // Reading the field makes sure its class is initialized.
      int initMarker = InitMarker.value;
      // ValueCallable is passed only after the read above has initialized InitMarker's class.
      Hooks.init(new ValueCallable());
   }

   public static final class ConfigCallable implements Callable {
      @Override
      public final Object call() throws Exception {
         ConfigWorker worker = ConfigHolder.INSTANCE;
         return worker;
      }
   }

   public static final class StateCallable implements Callable {
      @Override
      public final Object call() throws Exception {
         PointerFilterTwo filter = StateHolder.INSTANCE;
         return filter;
      }
   }

   public static final class ValueCallable implements Callable {
      @Override
      public final Object call() throws Exception {
         ValueWorker worker = ValueHolder.INSTANCE;
         return worker;
      }
   }

   public static final class LazyHolderCallable implements Callable {
      @Override
      public final Object call() throws Exception {
         LazyWorker worker = LazyHolder.INSTANCE;
         return worker;
      }
   }

   /**
    * Each INSTANCE is one shared object, so every call of the matching Callable returns the same
    * worker.
    */
   public static final class ValueHolder {
      public static final ValueWorker INSTANCE = new ValueWorker();
   }

   public static final class LazyHolder {
      public static final LazyWorker INSTANCE = new LazyWorker();
   }

   public static final class ConfigHolder {
      public static final ConfigWorker INSTANCE = new ConfigWorker();
   }

   public static final class StateHolder {
      public static final PointerFilterTwo INSTANCE = new PointerFilterTwo();
   }
}
