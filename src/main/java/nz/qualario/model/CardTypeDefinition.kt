/*
 * Lists the supported card types as fixed enum constants, each pairing a lowercase key with a
 * display label and, optionally, a barcode format and a number pattern. In every entry typeName is
 * the constant name in lower case, but it is passed explicitly, so renaming a constant leaves the
 * key unchanged. Only the first entry supplies a format and a pattern; all the others rely on the
 * null defaults.
 */
package nz.qualario.model

/**
 * cardFormat and pattern default to null, so any code reading them must handle both being absent;
 * pattern is held as a raw String, not a compiled Regex.
 */
enum class CardTypeDefinition(val typeName: String, val displayName: String, val cardFormat: CardFormat? = null, val pattern: String? = null) {
    /**
     * The source literal "\\d{16}" becomes the regex \d{16}, sixteen digits in a row; with a
     * whole-string match such as Regex.matches, 1234567812345678 passes while 15 or 17 digits
     * fail.
     */
    AA("aa", "AA", CardFormat.CODE_128, "\\d{16}"),
    /**
     * From here on each entry passes only typeName and displayName, leaving format and pattern
     * null.
     */
    COUNTDOWN("countdown", "Countdown"),
    FLYBUYSNZ("flybuysnz", "Fly Buys"),
    AIRNEWZEALAND("airnewzealand", "Air New Zealand"),
    WILDBEANCAFE("wildbeancafe", "Wild Bean Cafe"),
    FARMERS("farmers", "Farmers"),
    SUBWAY("subway", "Subway"),
    ANIMATES("animates", "Animates"),
    AUTOGRAPH("autograph", "Autograph"),
    BALLANTYNES("ballantynes", "Ballantynes"),
    BPAUTOGAS("bpautogas", "BP Autogas"),
    BRASNTHINGS("brasnthings", "brasNthings"),
    BURNSCO("burnsco", "Burnsco"),
    CAROLINEEVE("carolineeve", "Caroline Eve"),
    CHATIME("chatime", "Chatime"),
    CITYCHIC("citychic", "City Chic"),
    COFFEECULTURE("coffeeculture", "Coffee Culture"),
    COLUMBUS("columbus", "Columbus Coffee"),
    COUNTRYROAD("countryroad", "Country Road"),
    CROSSROADS("crossroads", "Crossroads"),
    CUE("cue", "Cue"),
    DAVIDLAWRENCE("davidlawrence", "David Lawrence"),
    DECJUBA("decjuba", "DECJUBA"),
    DFS("dfs", "DFS"),
    EBGAMES("ebgames", "EB Games"),
    ESPRIT("esprit", "Esprit"),
    ESQUIRESCAFE("esquirescafe", "Esquires Café"),
    /**
     * The wording of displayName here differs from the constant name, so the label cannot stand in
     * for typeName as a key.
     */
    CINEBUZZ("cinebuzz", "Event Cinemas - Cine Buzz"),
    FOOTLOCKER("footlocker", "Foot Locker"),
    HEALTH2000("health2000", "Health 2000"),
    HOYTS("hoyts", "Hoyts"),
    JACQUIE("jacquie", "JacquiE"),
    JAMAICABLUE("jamaicablue", "Jamaica Blue"),
    JAYCAR("jaycar", "Jaycar"),
    JEANSWEST("jeanswest", "Jeanswest"),
    KATHMANDU("kathmandu", "Kathmandu"),
    KINGSPLANTBARN("kingsplantbarn", "Kings Plant Barn"),
    LEGO("lego", "Lego VIP"),
    LIBRARY("library", "Library"),
    LIFEPHARMACY("lifepharmacy", "Life Pharmacy"),
    LINCRAFT("lincraft", "Lincraft"),
    LIVING("living", "Living Rewards"),
    LOYALT("loyalt", "LoyalT"),
    MILLERS("millers", "Millers"),
    MITRE10("mitre10", "Mitre 10"),
    MOOREWILSONS("moorewilsons", "Moore Wilson's"),
    MUFFINBREAK("muffinbreak", "Muffin Break Club"),
    NEWWORLD("newworld", "New World"),
    NOOD("nood", "Nood"),
    NOSH("nosh", "Nosh Food Market"),
    ODERINGSGARDENCENTRE("oderingsgardencentre", "Oderings Garden Centre"),
    OVERLAND("overland", "Overland"),
    PALMERSNZ("palmersnz", "Palmers"),
    PANDORA("pandora", "Pandora"),
    PAPERPLUS("paperplus", "Paper Plus"),
    PITAPIT("pitapit", "Pita Pit"),
    PLACEMAKERS("placemakers", "PlaceMakers"),
    PORTMANS("portmans", "Portmans"),
    POSTIE("postie", "Postie"),
    QANTAS("qantas", "Qantas"),
    READING("reading", "Reading"),
    REPCO("repco", "REPCO"),
    RESENE("resene", "Resene"),
    RODDANDGUNN("roddandgunn", "Rodd & Gunn"),
    SEPHORA("sephora", "Sephora"),
    KRISFLYER("krisflyer", "Singapore Krisflyer"),
    SPOTLIGHT("spotlight", "Spotlight"),
    STRANDBAGS("strandbags", "Strandbags"),
    SUPERCHEAPAUTO("supercheapauto", "Supercheap Auto"),
    SWAROVSKI("swarovski", "Swarovski"),
    TAKINGSHAPE("takingshape", "Taking Shape"),
    THEATHLETESFOOT("theathletesfoot", "The Athlete's Foot"),
    THEBODYSHOP("thebodyshop", "The Body Shop"),
    VELOCITY("velocity", "Velocity"),
    VERONIKAMAINE("veronikamaine", "Veronika Maine"),
    VIDEOEZY("videoezy", "Video Ezy"),
    WHITCOULLS("whitcoulls", "Whitcoulls"),
    WITCHERY("witchery", "Witchery");
}
