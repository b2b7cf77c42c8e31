package com.fenleren.hotels.data.cache

import com.fenleren.hotels.domain.exception.DomainException
import com.fenleren.hotels.domain.exception.InternalException
import com.fenleren.hotels.domain.exception.InternalProblem
import com.fenleren.hotels.functional.inlineFlatMap
import com.fenleren.hotels.functional.toNonNull
import org.funktionale.either.Either

/**
 * In memory cache implementation that's indexed by [String]. It's responsible for getting and saving the data for the given
 * [String] keys.
 */
class Cache<T : Cacheable>(private val store: HashMap<String, T> = HashMap()) {

    /**
     * True once any item is stored; a fetch that returns an empty list leaves this false.
     */
    val isLoaded: Boolean get() = store.isNotEmpty()

    operator fun get(key: String) = store[key]

    fun save(item: T) {
        store[item.key] = item
    }

    /**
     * Items sharing a key keep only the last one in the list.
     */
    fun saveAll(items: List<T>) = store.putAll(items.map { it.key to it })

    fun clearAndSaveAll(items: List<T>) {
        // Clearing first drops entries whose keys are absent from the new list, so the cache
        // mirrors the latest fetch.
        removeAll()
        saveAll(items)
    }

    fun removeAll() = store.clear()

    fun getAll() = store.values.toList()

    /**
     * Keys with no entry are skipped, so the result can be shorter than keys; order follows keys.
     */
    fun getAllByKeys(keys: List<String>) = keys.mapNotNull { store[it] }

    /**
     * Provides data by initialising itself by sync fetching [Either] of exception or [List] of type [T].
     * @param key is used to identify data.
     * @param problem to return in case of errors.
     * @param apiCall is a function with call to an API and non-null result saved into cache.
     */
    fun prefetchOne(key: String, problem: InternalProblem, apiCall: () -> Either<DomainException, List<T>>): Either<DomainException, T> =
        get(key)?.let { Either.right<DomainException, T>(it) }
                ?: apiCall().inlineFlatMap {
                    // A miss on one key replaces the whole cache with the fetched list.
                    clearAndSaveAll(it)
                    Either.Right<DomainException, List<T>>(it)
                }.inlineFlatMap {
                    // The fetched list may lack the key; the null then becomes an
                    // InternalException carrying the given problem.
                    Either.Right<DomainException, T?>(get(key))
                }.toNonNull { InternalException(problem = problem) }

    /**
     * Provides data by initialising itself by sync fetching [Either] of exception or [List] of type [T].
     * Fetches all data and caches only when there are no cached items.
     *
     * @param problem to return in case of errors.
     * @param apiCall is a function with call to an API and non-null result saved into cache.
     */
    fun prefetchMany(problem: InternalProblem, apiCall: () -> Either<DomainException, List<T>>): Either<DomainException, List<T>> =
        runCatching { Either.right<DomainException, List<T>>(getAll()) }
            .getOrElse { Either.left(InternalException(problem = InternalProblem.UNKNOWN_ERROR, cause = it)) }
            .inlineFlatMap {
                // An empty fetch result leaves the cache empty, so the next call fetches again.
                if (it.isEmpty()) {
                    apiCall()
                            .inlineFlatMap {
                                clearAndSaveAll(it)
                                Either.Right<DomainException, List<T>>(it)
                            }.toNonNull {
                                InternalException(problem = problem)
                            }
                } else {
                    // A non-empty cache is returned without calling apiCall.
                    Either.Right<DomainException, List<T>>(it)
                }
            }
}
