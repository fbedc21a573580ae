package app.di;

/**
 * ViewModelComponentImpl extends this; its a() supplies the fourteen-entry provider map.
 */
public abstract class ViewModelComponentBase implements
        qn.d_2.c_2,
        tn.a_2 {
}
