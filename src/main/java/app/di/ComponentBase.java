package app.di;

/**
 * Joins the interfaces ActivityRetainedComponent implements, so one object satisfies each cast.
 */
public abstract class ComponentBase implements
        MainActivityInjector,
        qn.a_2,
        qn.e_2,
        tn.a_2 {
}
