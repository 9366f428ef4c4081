/*
 * Host activity contract: image, video and audio each offer capture and pick, and mediaHost is
 * nullable, for when no screen is registered.
 */
package unnamed

/**
 * The activity that takes and picks the media of an event report for the attachment screen
 * registered as its mediaHost; the chosen file comes back to that screen's addAttachment.
 */
interface MediaActivityListener {
    var mediaHost: AttachmentHost?

    fun captureImage()
    fun pickImage()
    fun captureVideo()
    fun pickVideo()
    fun captureAudio()
    fun pickAudio()
}
