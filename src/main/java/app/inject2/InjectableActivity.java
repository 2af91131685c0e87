/*
 * Base activity that runs AndroidInjection on itself during creation and offers its component
 * field, filled by ActivityInjector, as its AndroidInjector.
 */
package app.inject2;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.inject.AndroidInjection;
import app.inject.AndroidInjector;
import app.inject.DispatchingAndroidInjector;
import app.inject.HasAndroidInjector;

public abstract class InjectableActivity extends AppCompatActivity implements HasAndroidInjector {

     /**
      * Null until ActivityInjector.injectActivity assigns it; androidInjector() returns it
      * unchanged.
      */
     DispatchingAndroidInjector component;

    @Override
    public AndroidInjector androidInjector() {
        return component;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so it happens ahead of the platform's own create
        // steps.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }
}
