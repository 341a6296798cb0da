package unnamed

/**
 * OK in the player: the stream's audio tracks, its subtitles (off, or a track) and the picture mode, the current
 * choice of each kind marked; a kind with no tracks is left out. Back calls [onDismiss].
 */
fun PlayerChoicesSheet(vm: PlayerViewModel, aspect: IntState, onDismiss: Function0<Any?>, composer: mq1) {
    val controller = vm.container.playerHolder()
    val tracks = controller.player?.getCurrentTracks() ?: TracksInfo.EMPTY
    val params = controller.player?.getTrackParams() ?: TrackParams.DEFAULT
    val audio = TrackSelector.optionsOf(tracks, 1)
    val text = TrackSelector.optionsOf(tracks, 3)
    fun pinned(option: TrackOption) =
        params.overrides.values.any { it.group === (tracks.groups[option.group] as TrackEntry).format && option.trackIndex in it.trackIndices }
    fun item(label: String, marked: Boolean, choose: () -> Unit) = MenuItem(if (marked) "\u2713 $label" else label, { choose(); Unit })
    // With nothing pinned the player plays the first audio track and no subtitles.
    val subtitlesOff = 3 in params.disabledTrackTypes || text.none(::pinned)
    val items = audio.mapIndexed { index, option ->
        item("Audio: ${option.label}", pinned(option) || index == 0 && audio.none(::pinned)) { controller.selectTrack(option, 1) }
    } + (if (text.isEmpty()) emptyList() else listOf(item("Subtitles off", subtitlesOff) { controller.disableSubtitles() })) +
        text.map { option -> item("Subtitles: ${option.label}", !subtitlesOff && pinned(option)) { controller.selectTrack(option, 3) } } +
        listOf("Fit", "Fill", "Zoom").mapIndexed { mode, name ->
            item(name, aspect.get() == mode) {
                controller.currentStream()?.let { vm.playerPrefs.edit().putInt("aspect/${it.id}", mode).apply() }
                aspect.set(mode)
            }
        }
    ActionSheet("Audio, subtitles and picture", items, onDismiss, null, true, composer, 0, 8)
}

/** The view model's offer: the programme on air from its start, or live on; Back keeps it live too. */
fun CatchUpOfferSheet(vm: PlayerViewModel, offer: CatchUpOffer, composer: mq1) {
    val live = { vm.activeDialog.value = null; Unit }
    val fromStart = {
        ComposeTvUtilsKt.startCoroutine(vm.container.scope, null, null, CoroutineTask(vm, offer.item, offer.segment, null, 0), 0)
        Unit
    }
    ActionSheet(offer.segment.program?.title ?: "", listOf(MenuItem("Watch from the start", fromStart), MenuItem("Keep watching live", live)),
        live, "On now on ${offer.item.channel.name}", true, composer, 0, 0)
}
