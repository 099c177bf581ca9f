// Stand-in for the app's obfuscated RxJava 2 build: Function.
package b.a.d;

public interface e_2<T, R> {
    R a(T t) throws Exception;
}
