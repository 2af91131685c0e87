package app.di;

/**
 * Extends c8.b_2. The nested ModuleBase extends c8.b_2.b_3 and declares nothing.
 */
public interface ComponentC extends c8.b_2 {
    interface ModuleBase extends c8.b_2.b_3 {

    }
}
