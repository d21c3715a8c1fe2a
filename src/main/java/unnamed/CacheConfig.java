package unnamed;

public interface CacheConfig {
}
