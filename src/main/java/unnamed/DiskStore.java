package unnamed;

public interface DiskStore {
    void remove(String url);
}
