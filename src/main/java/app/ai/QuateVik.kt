package app.ai

/**
 * Art style of a generated image. label is the style preset sent to the image service.
 */
enum class QuateVik(val label: String) {
    PHOTOGRAPHIC("photographic"),
    FANTASY_ART("fantasy-art"),
    ENHANCE("enhance"),
    LINE_ART("line-art"),
    CINEMATIC("cinematic"),
    ANALOG_FILM("analog-film"),
    MODELING_COMPOUND("modeling-compound"),
    NEON_PUNK("neon-punk"),
    ANIME("anime"),
    LOW_POLY("low-poly"),
    ORIGAMI("origami"),
    THREE_D_MODEL("3d-model"),
    TEXTURE("tile-texture"),
    ISOMETRIC("isometric"),
    COMIC_BOOK("comic-book"),
    PIXEL_ART("pixel-art"),
    DIGITAL_ART("digital-art")
}
