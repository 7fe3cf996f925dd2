package v;

/** Stand-in for AndroidX's VersionedParcel: the three maps it hands to nested blocks. */
public abstract class a_2 {
    public final g.f_2 a;
    public final g.f_2 b;
    public final g.f_2 c;

    protected a_2(g.f_2 readers, g.f_2 packageReaders, g.f_2 packageMaps) {
        this.a = readers;
        this.b = packageReaders;
        this.c = packageMaps;
    }

    public abstract a_2 a();

    public abstract boolean e(int key);

    public abstract void h(int key);
}
