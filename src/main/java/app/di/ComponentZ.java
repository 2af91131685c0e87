package app.di;

public interface ComponentZ extends c8.b_2 {
    /**
     * Unlike the other components, ModuleBase here is an abstract class extending c8.b_2.a_2.
     */
    abstract class ModuleBase extends c8.b_2.a_2 {

    }
}
