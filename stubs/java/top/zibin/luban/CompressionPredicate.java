package top.zibin.luban;

/** Stand-in for Luban's filter (Luban is not served on Maven Central): false leaves the file as it is. */
public interface CompressionPredicate {
    boolean apply(String path);
}
