package app.files;

/** Base of the path helpers in this package; it holds no members. */
public abstract class PathsBase {
}
