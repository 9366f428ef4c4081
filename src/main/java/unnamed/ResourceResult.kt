package unnamed

/**
 * The state of a resource being loaded: [LoadingResult], [SuccessResult] or [ErrorResult].
 */
abstract class ResourceResult<out T> {
    /**
     * The empty companion lets extension functions be called as ResourceResult.name(...).
     */
    companion object
}
