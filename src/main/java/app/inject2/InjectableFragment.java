/*
 * Base fragment that calls FragmentInjection on itself in onAttach, before the superclass attach,
 * and offers its component field, filled by FragmentInjector, as its AndroidInjector.
 */
package app.inject2;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.inject.AndroidInjector;
import app.inject.DispatchingAndroidInjector;
import app.inject.HasAndroidInjector;

public abstract class InjectableFragment extends Fragment implements HasAndroidInjector {

     DispatchingAndroidInjector component;

    @Override
    public AndroidInjector androidInjector() {
        return component;
    }

    @Override
    public void onAttach(Context context) {
        FragmentInjection.inject(this);
        super.onAttach(context);
    }
}
