package io.github.galmelia.extensions_module;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;

public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * Replaces the content of target with the content of source (none when source is null).
     */
    public static <T> void copy(@Nullable Collection<? extends T> source, @NonNull Collection<T> target) {
        target.clear();
        if (source != null) target.addAll(source);
    }
}
