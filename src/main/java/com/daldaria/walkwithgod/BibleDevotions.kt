/*
 * Stores devotion titles in English and Tagalog as parallel arrays, and builds the matching
 * devotion texts from verse data held by a BibleVerses instance. Everything is computed when the
 * class is constructed, and property initializers run in the order they are declared. The two
 * title arrays are filled first. Then the private BibleVerses instance is created, and last the
 * two text arrays are derived from it by pairing each verse reference with the verse text at the
 * same position. A caller picks one index and reads the title and text at that index from the
 * arrays of one language, so an entry's position is the only link between the arrays.
 */
package com.daldaria.walkwithgod

/**
 * Holds the devotions, each a title and a text, in English and in Tagalog, as ordered arrays that
 * DevotionFragment reads by the verse's index.
 *
 * Each instance builds its own copy of the arrays in its constructor, because each property is
 * an ordinary instance field rather than one shared through a companion or object. Creating many
 * instances therefore repeats that allocation, and a change to one instance's titles is not seen
 * by another instance.
 */
class BibleDevotions {

    /**
     * The list holds 366 titles, so valid positions run from 0 to 365, and any other index throws
     * ArrayIndexOutOfBoundsException. The first entry is "Blessings for the New Year" at index 0
     * and the last is "Forward" at index 365. Titles are not unique: "Love and Obedience" and
     * "Christian Love" each appear twice. So indexOf returns only the first match and cannot
     * recover the position of a later duplicate, and a title cannot serve as a unique key.
     * Inserting, removing or reordering an entry shifts every title after it to a new index. Any
     * code that reaches a title by its position then gets a different one. The array is fixed in
     * size, and the property is a var, so its contents can change only by reassigning the
     * whole array. One entry spells "God's Work in My life" with a lower-case
     * "life", unlike the title case used elsewhere. Comparisons against it must match that exact
     * text.
     */
    var devotionsEnglishTitleArray: Array<String> = arrayOf(
        "Blessings for the New Year",
        "Rest is a Gift",
        "The Joy of God Promises",
        "God Always Hears",
        "Learning to Live",
        "A Wonderful Guarantee",
        "God's Threshing",
        "How to be Saved",
        "What is Wisdom?",
        "Evening Tears and Morning Joy",
        "The Best Hiding Place of All",
        "The Secret of Fruitfulness",
        "God's Amazing Power",
        "God is Holding Us Up",
        "The Promise of Abiding in Christ",
        "Steadfast Love",
        "Be Still!",
        "Continual Guidance",
        "A God of Purpose",
        "Faith versus Fear",
        "Will You Stand Firm in the Faith?",
        "Enter into the Light",
        "God Blesses Equally",
        "God's Light for a Dark World",
        "Established and Kept",
        "God's Strength and Peace",
        "Limits on Temptation",
        "He Will Return",
        "God Will Answer",
        "Strength for Today",
        "Power in Weakness",
        "Grace and Glory",
        "The Cure for Troubled Hearts",
        "Refreshing Sleep",
        "The Cure to Worry",
        "God is For Us",
        "Not in Vain",
        "Sudden Fear",
        "God Rejoices Over Us",
        "Strength in God",
        "God Finished His Work",
        "Christ's Sacrifice for our Deliverance",
        "The Power of God's Word",
        "What to Leave to Children",
        "He Never Fails",
        "Who is Your Shepherd?",
        "Our Hope",
        "Bread of Life",
        "Trust Means Joy",
        "Walking Humbly with God",
        "We Receive as We Give",
        "The Spirit and Character",
        "Fear Only God",
        "Divine Forgiveness",
        "Walking in Trouble",
        "Abiding in the Vine",
        "Listen More",
        "Feet of Faith",
        "Strength for the Weary",
        "What Follows Us",
        "Seek Wisdom from God",
        "Love One Another",
        "The Battle Belongs to the Lord",
        "A Mind Set on Christ",
        "Through the Valley",
        "Ask in Faith",
        "Shining Like Stars",
        "Living Water of Life",
        "Rescue Me from My Enemies",
        "God Gave to Give Us Life",
        "You Must Resist",
        "Bow Down. Be Lifted Up.",
        "What God Will Do For Us",
        "Silver, Gold, Rubies or Wisdom?",
        "Our Only Deliverance",
        "The Grace of God to Sinners",
        "Teach Me",
        "God's Help in Time of Need",
        "Cared For",
        "Rejoicing in our Suffering",
        "Waiting, Not Running",
        "Conceal or Confess?",
        "God's Search",
        "Mark of Divine Approval",
        "Hope in God",
        "Purity of Heart and Life",
        "God's Plan for You",
        "A Strong Heart",
        "God and Money",
        "Confidence in God",
        "Thankful Living",
        "The Divine Light in Darkness",
        "Strength for the Fearful",
        "Gift of Peace",
        "God First",
        "God's Guidance",
        "Peace With God",
        "Delight and Desires",
        "Divine Ownership",
        "Faithful in the Little Things",
        "The Name to Use",
        "Friendship",
        "A Foolish Choice",
        "Limitless Riches",
        "Contentment",
        "Weapons Doomed to Fail",
        "All Things for Good",
        "God is in the Front Line",
        "The Holiest Example",
        "One Day at a Time",
        "Christian Endurance",
        "Through Water and Fire",
        "Christian Humility",
        "A Clean Heart",
        "The Power of Faith",
        "Desires of Righteous Granted",
        "Faith's Firm Resolve",
        "Live in Love",
        "Our Present Help",
        "Thankfulness",
        "Trust and Do",
        "I Will Carry You",
        "Genuine Discipleship",
        "The Great Reward",
        "The Enduring Word",
        "Love and Obedience",
        "Calling on God in Truth",
        "Christian Love",
        "Avoidance of Debt",
        "God's Workmanship",
        "Savior of All Men",
        "Praying Effectively",
        "Show Me the Way",
        "The Father's Great Love",
        "Wisdom from God",
        "What Shall We Be?",
        "He Became Sin for Us",
        "Keeping Fresh",
        "Being a Peacemaker",
        "The Picture of Agonizing Love",
        "The Love Shed Abroad in Our Hearts",
        "God is Our Fortress",
        "Confidence in Prayer",
        "Divine Gentleness Acknowledged",
        "Saved by Hope",
        "Our Refuge",
        "Ask, Seek, Knock",
        "Seeking God in Hard Times",
        "He is Most Worthy of Your Love",
        "The Life of Faith",
        "Our Ancient Foe",
        "He First Loved Us",
        "Waiting Upon Christ",
        "Are You New and Improved?",
        "The Goodness of God",
        "Sin's Cure",
        "Letting His Light Shine",
        "Nothing is Too Hard For God",
        "A Living Hope",
        "Appointed to be Eternal Fruit-Bearers",
        "Ascending the Mountain",
        "Nature of Faith",
        "Victors or Victims",
        "The Everlasting Rock",
        "Growing Despite the Obstacles",
        "Growing Strong through Suffering",
        "Selective Scripture Screening",
        "Stand Still and Trust",
        "Light in Darkness",
        "The Lord Will Deliver Me",
        "The Fallacy of Insignificant Sin",
        "A Cry for Mercy",
        "Believing Prayer",
        "The Glory of Christ's Kingdom",
        "Pursuing Truth",
        "Seek Meekness",
        "Looking at God",
        "Good to be Afflicted",
        "Abiding in Obedience, in Love",
        "Learning Patience",
        "Being Seekers of God",
        "From Suffering to Glory",
        "Loving God and Our Neighbor",
        "The Higher Rock",
        "Salvation's Price",
        "The Folly of Envy",
        "Tests of Love",
        "God's Discipline",
        "Worshiping God with All We Are",
        "Praising God",
        "Walking in Truth",
        "Most Glorious Righteousness",
        "Revival and Renewal",
        "A Thankful Heart",
        "Who is Your Example?",
        "Courageous Christians Needed",
        "Faith and Fiction",
        "We Must Believe or Perish",
        "Faith and Obedience",
        "Where is Your Treasure?",
        "Yet Shall He Live",
        "The Depth of God's Wisdom",
        "Why Satan Hates the Child of God",
        "Humility and Confidence",
        "Christ Came to Save",
        "Benefits of Afflictions",
        "Responding to the Wake-Up Call",
        "Christian Growth",
        "Our Life is in Christ",
        "Love and Patience",
        "Revive Me, O Lord",
        "He Guides Me",
        "Sharing Happiness",
        "No Tears in Heaven",
        "Christ Our Advocate",
        "The Abundance of Christ's Grace",
        "More Than Religion",
        "Spiritual Diligence",
        "All Joy in All Trials",
        "The Fountain of Life",
        "Avoiding Temptation",
        "Faith and Experience",
        "Truth",
        "Safe Times",
        "The Divine Willingness to Hear Prayer",
        "God Hunger",
        "God's Forgiveness",
        "Christ's Power to Save",
        "Overflowing Hope",
        "Christian Patience",
        "Power of a Hymn",
        "Mercy to the Undeserving",
        "Feeding on God's Word in Obedience and Humility",
        "God Can Make You Strong",
        "The Perfections of God",
        "The Patience of God",
        "Embracing God's Thoughts and Ways",
        "God's Love",
        "The Clinging Power of Faith",
        "Our Need for Divine Grace",
        "Everlasting Comfort",
        "Trust in the Lord",
        "Spiritual Blessings",
        "The Fallacy of Secret Sin",
        "Strength of Grace",
        "Song of Deliverance",
        "The Vastness of the Christian Family",
        "Do Not Love the World",
        "Christian Aspiration",
        "To Others an 'Example'",
        "Walking by Faith",
        "Avoid that Slip",
        "Spiritual Maturity through Affliction",
        "Grace for the Humble",
        "Spiritual Burdens",
        "Drawing Near to God",
        "I Will Not Forsake You",
        "Genuine Humility",
        "A Prayer for Salvation",
        "Complete Assurance",
        "No Matter What, Rejoice in the Lord",
        "Making the Most of Opportunities",
        "Christian Freedom",
        "The Revelatory Light of Scripture",
        "Christian Joy",
        "Divine Love",
        "The Unchanging Need of the Human Heart",
        "Trust in God - True Wisdom",
        "Guiding and Teaching",
        "Cure for Envy",
        "We Were Made to Worship",
        "Everlasting Love",
        "All for Jesus",
        "What We Are and What We Can Be",
        "God's Help for the Suffering Ones",
        "Law in the Heart",
        "We Wait for the Savior",
        "Dedicated to God and His Glory",
        "Faith Conquering the World",
        "Acknowledging God",
        "Trust in God",
        "Enduring Hardship",
        "God's Work in My life",
        "Light of Life",
        "The Cleansing Blood",
        "The Work of Affliction",
        "Our Attitude Toward Evil",
        "The Perfect Law",
        "Invitation to Pray",
        "Faith Grows With Use",
        "Rejoice and Be Glad",
        "The Illogic of Complaining",
        "A Guide All the Way",
        "Joy in God's Statutes",
        "The Word, Necessary Food",
        "Response to the Word",
        "Someday We Will Understand",
        "The School of Affliction",
        "Liberated by the Spirit",
        "The Lord Protects the Faithful",
        "The Christian Gladiator",
        "A Name Guarantee",
        "Love and Preservation",
        "Preparing Now for Then",
        "Angry, But Not Angry Forever",
        "Christ in the Heart",
        "Waiting for God",
        "Out of Any Circumstance",
        "Patiently Waiting",
        "Love and Seek True Wisdom",
        "Loving Freely",
        "Fear Has Its Place",
        "Rejoicing in Hope",
        "Committing Ourselves to God",
        "Love and Obedience",
        "Walking in the Spirit",
        "Free from the Dominion of Sin",
        "Guidance and Glory",
        "God's Good Gifts",
        "Our Salvation Song",
        "Fellowship in Joy",
        "Trials and Their Lessons",
        "How Do Believers Keep Themselves in the Love of God?",
        "The Spirit and Life",
        "The Perfect Work of Patience",
        "Prayer",
        "Praising with the Soul",
        "Free to Travel",
        "A Humble, Confident Cry for Help",
        "Holy Fear",
        "Safe Shelter",
        "Never Ashamed",
        "Love to Christ",
        "If, and a Triple Promise",
        "Don't Praise Yourself, Let Others Do It",
        "The Divine Goodness",
        "What Does Your Life Consist Of?",
        "Thorough Cleansing",
        "Christian Contentment",
        "Growing Up Into Christ",
        "Wisdom by Good Example",
        "He Has Done Great Things",
        "Delighting to Do God's Will",
        "True Walking Posture",
        "The Good Shepherd",
        "The Lord Our Trust",
        "Heavenly Alchemy",
        "The Walk of Love",
        "Christian Unity",
        "Tears, Then Joyful Harvest",
        "Christian Confidence",
        "Christian Love",
        "God Never Forsakes",
        "God's Promise",
        "Dwell at Ease",
        "Do Not Grumble",
        "The Blessedness of Giving",
        "Christ the Door",
        "Duty of Christian Joy",
        "Give the Best You Have to Jesus",
        "God is My Refuge",
        "His Kindness and Covenant",
        "The Way of the Righteous",
        "Counting Our Days",
        "The Unchangeable Christ",
        "Forward"
    )

    /**
     * Position is the only key into this array: titles are looked up by index, and the list holds
     * 366 entries, so valid indexes run from 0 to 365. Reading any other index throws
     * ArrayIndexOutOfBoundsException. Titles are not unique, because "Pagmamahal at Pagsunod" and
     * "Pag-ibig ng Kristiyano" each appear twice, so a title cannot be mapped back to a single
     * entry. The leading-comma layout puts one element on each line, so inserting or removing a
     * line shifts the index of every later title by one. Keep the count and order in step with any
     * other data that is read by the same index. arrayOf gives a fixed-size Array<String> whose
     * elements can be overwritten in place. Because the property is a var, the whole array can
     * also be replaced, and code that holds the old reference keeps the old
     * contents.
     */
    var devotionsTagalogTitleArray = arrayOf(
            "Mga Pagpapala para sa Bagong Taon"
            , "Ang Pahinga ay Isang Regalo"
            , "Nangangako ang Kagalakan ng Diyos"
            , "Laging Nakikinig ang Diyos"
            , "Pag-aaral upang Mabuhay"
            , "Isang Kahanga-Hangang Garantiya"
            , "Pagganyak ng Diyos"
            , "Paano Iligtas"
            , "Ano ang Karunungan?"
            , "Luha sa Gabi at Kagalakan ng Umaga"
            , "Ang Pinakamahusay na Pagtatago ng Lahat"
            , "Ang Sikreto ng Pagiging Mabunga"
            , "Kamangha-manghang Kapangyarihan ng Diyos"
            , "Ang Diyos ay Hinahawakan Tayo"
            , "Ang Pangako ng Pagsunod kay Cristo"
            , "Matatag na Pagmamahal"
            , "Huwag Gumalaw!"
            , "Patuloy na Patnubay"
            , "Isang Diyos na may Layunin"
            , "Ang Pananampalataya Laban sa Takot"
            , "Tatayo Ka ba sa Pananalig?"
            , "Pumasok sa Ilaw"
            , "Parehong Pinagpapala ang Diyos"
            , "Ang Ilaw ng Diyos para sa Isang Madilim na Mundo"
            , "Itinatag at Pinapanatili"
            , "Ang Lakas at Kapayapaan ng Diyos"
            , "Mga Limitasyon sa Tukso"
            , "Babalik Siya"
            , "Sasagutin ng Diyos"
            , "Lakas para sa Ngayon"
            , "Kapangyarihan sa Kahinaan"
            , "Ang Biyaya at Kaluwalhatian"
            , "Ang Lunas para sa mga Pusong Nababagabag"
            , "Nakakapreskong Pagtulog"
            , "Ang Lunas Upang Mag-alala"
            , "Ang Diyos ay para sa Atin"
            , "Hindi Walang Kabuluhan"
            , "Biglang Takot"
            , "Nagagalak ang Diyos sa Atin"
            , "Lakas nasa Diyos"
            , "Natapos ng Diyos ang Kanyang Gawain"
            , "Ang Sakripisyo ni Cristo para sa Ating Paglaya"
            , "Ang Kapangyarihan ng Salita ng Diyos"
            , "Ano ang Iiwan sa mga Bata"
            , "Hindi Siya Kailanman Nabigo"
            , "Sino ang Iyong Pastol?"
            , "Ang Ating Pag-asa"
            , "Tinapay ng Buhay"
            , "Ang Pagtitiwala ay Nangangahulugang Kagalakan"
            , "Lumakad nang Mapagpakumbaba sa Diyos"
            , "Natatanggap Natin Habang Nagbibigay Tayo"
            , "Ang Espiritu at Pagkatao"
            , "Takot Lang sa Diyos"
            , "Banal na Kapatawaran"
            , "Naglalakad sa Gulo"
            , "Manatili sa Puno ng Ubas"
            , "Makinig ka Pa"
            , "Mga Paa ng Pananampalataya"
            , "Lakas para sa Pagod"
            , "Kung Ano ang Sumusunod sa Atin"
            , "Maghanap ng Karunungan mula sa Diyos"
            , "Mahalin ang Isa't isa"
            , "Ang Labanan ay Pagmamay-ari ng Panginoon"
            , "Isang Kaisipan na Itinakda kay Cristo"
            , "Sa pamamagitan ng Libis"
            , "Magtanong sa Pananampalataya"
            , "Nagniningning na Parang mga Bituin"
            , "Buhay na Tubig ng Buhay"
            , "Iligtas Ako sa Aking mga Kaaway"
            , "Ibinigay ng Diyos upang Bigyan Tayo ng Buhay"
            , "Dapat Mong Labanan"
            , "Yumuko. Itaas ka"
            , "Kung Ano ang Gagawin ng Diyos para sa Atin"
            , "Pilak, Ginto, Rubies o Karunungan"
            , "Ang Ating Paglaya Lamang"
            , "Ang Biyaya ng Diyos sa mga Makasalanan"
            , "Turuan Mo Ako"
            , "Ang Tulong ng Diyos sa Oras ng Pangangailangan"
            , "Inaalagaan"
            , "Nagagalak sa Ating Pagdurusa"
            , "Naghihintay, Hindi Tumatakbo"
            , "Itago o Ipagtapat?"
            , "Ang Paghahanap ng Diyos"
            , "Marka ng Pagsang-ayon ng Diyos"
            , "Pag-asa sa Diyos"
            , "Kadalisayan ng Puso at Buhay"
            , "Plano ng Diyos para sa Iyo"
            , "Isang Malakas na Puso"
            , "Diyos at Pera"
            , "Tiwala sa Diyos"
            , "Salamat sa Pamumuhay"
            , "Ang Banal na Ilaw sa Kadiliman"
            , "Lakas para sa Natatakot"
            , "Regalo ng Kapayapaan"
            , "Panginoon Muna"
            , "Patnubay ng Diyos"
            , "Kapayapaan sa Diyos"
            , "Galak at Pagnanasa"
            , "Pagmamay-ari ng Banal"
            , "Tapat sa Maliliit na Bagay"
            , "Ang Pangalan na Gagamitin"
            , "Pagkakaibigan"
            , "Isang Hangal na Pagpipilian"
            , "Walang Hanggan Kayamanan"
            , "Kasiyahan"
            , "Sandata na Napapahamak upang Mabigo"
            , "Lahat ng mga Bagay para sa Kabutihan"
            , "Ang Diyos ay nasa Harap na Linya"
            , "Ang Pinakabanal na Halimbawa"
            , "Isang Araw sa Isang Oras"
            , "Tibay na Kristiyano"
            , "Sa Pamamagitan ng Tubig at Apoy"
            , "Kababaang-loob na Kristiyanismo"
            , "Isang Malinis na Puso"
            , "Ang Kapangyarihan ng Pananampalataya"
            , "Ang mga Pagnanasa ng Matuwid ay Ipinagkaloob"
            , "Matatag na Pagpapasiya ng Pananampalataya"
            , "Mabuhay sa Pag-ibig"
            , "Ang Ating Kasalukuyang Tulong"
            , "Pasasalamat"
            , "Tiwala at Gawin"
            , "Dadalhin Kita"
            , "Tunay na Pagiging Alagad"
            , "Ang Dakilang Gantimpala"
            , "Ang Pangmatagalang Salita"
            , "Pagmamahal at Pagsunod"
            , "Tumawag sa Diyos sa Katotohanan"
            , "Pag-ibig ng Kristiyano"
            , "Pag-iwas sa Utang"
            , "Ang Pagkakagawa ng Diyos"
            , "Tagapagligtas ng Lahat ng Tao"
            , "Epektibong Manalangin"
            , "Ipakita Mo sa Akin ang Daan"
            , "Ang Dakilang Pag-ibig ng Ama"
            , "Karunungan mula sa Diyos"
            , "Ano Tayo?"
            , "Siya Ay Naging Kasalanan para sa Atin"
            , "Pagpapanatili ng Masigla"
            , "Pagiging isang Tagapamayapa"
            , "Larawan ng Matinding Pagmamahal"
            , "Ang Pag-ibig na Binuhos Kahit saan sa Ating Mga Puso"
            , "Ang Diyos ang Ating Kuta"
            , "Tiwala sa Panalangin"
            , "Kinilala ang Banal na Kahinahunan"
            , "Iniligtas ng Pag-asa"
            , "Ang Ating Kanlungan"
            , "Magtanong, maghanap, Kumatok"
            , "Hinahanap ang Diyos sa Mahirap na mga Oras"
            , "Siya ang Pinaka Karapat-dapat sa Iyong Pag-ibig"
            , "Ang Buhay ng Pananampalataya"
            , "Ang Ating Sinaunang Kalaban"
            , "Una Niya Tayong Minahal"
            , "Naghihintay kay Cristo"
            , "Bago Ka Bba at Napabuti?"
            , "Ang Kabutihan ng Diyos"
            , "Paggamot ng kasalanan"
            , "Pagpapaalam ng Kanyang Ilaw"
            , "Walang Masyadong Mahirap para sa Diyos"
            , "Isang Buhay na Pag-asa"
            , "Hinirang na Maging Walang Hanggang mga Tagadala ng Bunga"
            , "Umakyat sa Bundok"
            , "Likas na Katangian ng Pananampalataya"
            , "Mananalo o Biktima"
            , "Ang Walang Hanggang Bato"
            , "Lumalaki sa Kabila ng mga Hadlang"
            , "Lumalaki nang Malakas sa Pamamagitan ng Pagdurusa"
            , "Pinipiling Pagbasa ng Banal na Kasulatan"
            , "Tumayo ka pa at Magtiwala"
            , "Ilaw sa Kadiliman"
            , "Ililigtas Ako ng Panginoon"
            , "Hindi Gaanong Kasalanan"
            , "Isang Sigaw para sa Awa"
            , "Paniniwala na Dasal"
            , "Ang Kaluwalhatian ng Kaharian ni Cristo"
            , "Paghagad Katotohanan"
            , "Hanapin Ninyo ang Kaamuan"
            , "Ang Buhay ay Dumadaloy mula sa Diyos"
            , "Mabuting Napighati"
            , "Pananatili sa Pagsunod, sa Pag-ibig"
            , "Pag-aaral ng Pagtitiis"
            , "Pagiging mga Naghahanap ng Diyos"
            , "Mula sa Pagdurusa Hanggang sa Kaluwalhatian"
            , "Mapagmahal sa Diyos at sa Ating Kapwa"
            , "Ang mas Mataas na Bato"
            , "Presyo ng Kaligtasan"
            , "Ang Kamangmangan ng Inggit"
            , "Mga Pagsubok ng Pag-ibig"
            , "Disiplina ng Diyos"
            , "Ang Pagsamba sa Diyos sa Ating lahat"
            , "Purihin ang Diyos"
            , "Naglalakad sa Katotohanan"
            , "Karamihan sa Maluwalhating Katuwiran"
            , "Improvement and Renewal"
            , "Isang Pusong Nagpapasalamat"
            , "Sino ang Iyong Halimbawa?"
            , "Kailangan ng Matapang na Kristiyano"
            , "Pananampalataya at Kathang-isip"
            , "Dapat Tayong Maniwala o Mamatay"
            , "Pananampalataya at Pagsunod"
            , "Saan ang Iyong Kayamanan?"
            , "Gayon pa man Siya ay Mabubuhay"
            , "Ang Lalim ng Karunungan ng Diyos"
            , "Bakit Kinamumuhian ni Satanas ang Anak ng Diyos"
            , "Kababaang-loob at Kumpiyansa"
            , "Si Cristo ay Dumating upang Magligtas"
            , "Mga Pakinabang ng mga Paghihirap"
            , "Pagtugon sa Nagising na Tawag"
            , "Paglago ng Kristiyano"
            , "Ang Ating Buhay ay kay Cristo"
            , "Pagmamahal at Pagtitiis"
            , "Buhayin Mo Ako, O Panginoon"
            , "Ginagabayan Niya Ako"
            , "Pagbabahagi ng Kaligayahan"
            , "Walang Luha sa Langit"
            , "Si Cristo ang Ating Tagapagtaguyod"
            , "Ang Kasaganaan ng Biyaya ni Cristo"
            , "Higit pa sa Relihiyon"
            , "Kasipagan sa Espiritu"
            , "Lahat ng Kagalakan sa Lahat ng mga Tukso"
            , "Ang Bukal ng Buhay"
            , "Pag-iwas sa Tukso"
            , "Pananampalataya at Karanasan"
            , "Katotohanan"
            , "Ligtas na Oras"
            , "Ang Banal na Pagpayag na Marinig ang Panalangin"
            , "Gutom sa Diyos"
            , "Kapatawaran ng Diyos"
            , "Kapangyarihan ni Cristo upang Makapagligtas"
            , "Umaapaw na Pag-asa"
            , "Pagtitiyaga na Kristiyano"
            , "Lakas ng Isang Himno"
            , "Awa sa Hindi Karapat-dapat"
            , "Naririnig ang Salita ng Diyos sa Pagsunod at Kababaang-loob"
            , "Puwede Kang Palakasin ng Diyos"
            , "Ang mga Pagiging Perpekto ng Diyos"
            , "Ang Pasensya ng Diyos"
            , "Yumakap sa mga Saloobin at Pamamaraan ng Diyos"
            , "Pag-ibig ng Diyos"
            , "Ang Kumapit na Kapangyarihan ng Pananampalataya"
            , "Ang Ating Pangangailangan para sa Banal na Biyaya"
            , "Walang Hanggang Aliw"
            , "Magtiwala sa Panginoon"
            , "Mga Pagpapalang Espiritwal"
            , "Ang Pagkakamali ng Lihim na Kasalanan"
            , "Lakas ng Biyaya"
            , "Awit ng Paglaya"
            , "Ang Lawak ng Pamilyang Kristiyano"
            , "Huwag Mahalin ang Mundo"
            , "Hangarin ng Kristiyano"
            , "Sa Iba Isang 'Halimbawa'"
            , "Paglalakad sa Pamamagitan ng Pananampalataya"
            , "Iwasang Madapa"
            , "Espirituwal na Kapanahunan sa Pamamagitan ng Pagdurusa"
            , "Biyaya para sa mga Mapagpakumbaba"
            , "Pasaning Espiritwal"
            , "Papalapit sa Dios"
            , "Hindi Kita Pababayaan"
            , "Tunay na Kababaang-loob"
            , "Isang Panalangin para sa Kaligtasan"
            , "Kumpletong Katiyakan"
            , "Anuman ang Mangyari, Magalak sa Panginoon"
            , "Sinasamantala ang mga Pagkakataon"
            , "Kalayaan ng Kristiyano"
            , "Ang Nagsisiwalat na Ilaw ng Banal na Kasulatan"
            , "Kagalakan ng Kristiyano"
            , "Banal na Pag-ibig"
            , "Ang Patuloy na Pangangailangan ng Puso ng Tao"
            , "Magtiwala sa Diyos - Totoong Karunungan"
            , "Paggabay at Pagtuturo"
            , "Lunas para sa Inggit"
            , "Tayo ay Ginawang Sumamba"
            , "Walang Hanggang Pagibig"
            , "Lahat para Kay Jesus"
            , "Kung Ano Tayo at Kung Ano ang Maaari Nating Maging"
            , "Ang Tulong ng Diyos para sa mga Nagdurusa"
            , "Batas sa Loob ng Puso"
            , "Hinihintay Natin ang Tagapagligtas"
            , "Nakatuon sa Diyos at sa Kanyang Kaluwalhatian"
            , "Pananampalataya na Sumakop sa Mundo"
            , "Kinikilala ang Diyos"
            , "Magtiwala sa Diyos"
            , "Pagtitiis ng Paghihirap"
            , "Ang Gawa ng Diyos sa Buhay Ko"
            , "Ilaw ng Buhay"
            , "Ang Naglilinis na Dugo"
            , "Ang Gawain ng Pagdurusa"
            , "Ang Ating Pag-uugali sa Kasamaan"
            , "Ang Perpektong Batas"
            , "Paanyaya na Manalangin"
            , "Ang Pananampalataya ay Lumalaki sa Paggamit"
            , "Magalak at Matutuwa Ka"
            , "Ang Hindi Makatwiran ng Reklamo"
            , "Isang Gabay sa Lahat ng mga Paraan"
            , "Kagalakan sa mga Batas ng Diyos"
            , "Ang Salita, Kinakailangang Pagkain"
            , "Tumugon sa Salita"
            , "Balang Araw Maiintindihan Natin"
            , "Ang Paaralan ng Pagdurusa"
            , "Napalaya ng Espiritu"
            , "Pinoprotektahan ng Panginoon ang Matapat"
            , "Ang Kristiyanong Manlalaban"
            , "Isang Garantiya ng Pangalan"
            , "Pagmamahal at Paginiingatan"
            , "Naghahanda Ngayon para sa Pagkatapos"
            , "Galit, Ngunit Hindi Galit Magpakailanman"
            , "Si Cristo sa Puso"
            , "Naghihintay sa Diyos"
            , "Sa Anumang mga Pangyayari"
            , "Matiyagang Naghihintay"
            , "Mahalin at Hanapin ang Totoong Karunungan"
            , "Malayang Nagmamahal"
            , "May Kinalalagyan ang Takot"
            , "Nagagalak sa Pag-asa"
            , "Nakatuon ang Sarili sa Diyos"
            , "Pagmamahal at Pagsunod"
            , "Paglalakad sa Espiritu"
            , "Malaya Mula sa Kapangyarihan ng Kasalanan"
            , "Patnubay at Kaluwalhatian"
            , "Magagandang Regalo ng Diyos"
            , "Kanta Natin sa Kaligtasan"
            , "Pakikisama sa Kagalakan"
            , "Mga Pagsubok at Kanilang Aralin"
            , "Paano Pinapanatili ng mga Naniniwala ang Kanilang Sarili sa Pag-ibig ng Diyos?"
            , "Ang Espiritu at Buhay"
            , "Ang Perpektong Gawain ng Pagtitiis"
            , "Pagdarasal"
            , "Papuri Kasama ng Kaluluwa"
            , "Malayang Maglakbay"
            , "Isang Mapagpakumbaba, Tiwala na Sigaw ng Tulong"
            , "Banal na Takot"
            , "Ligtas na Kanlungan"
            , "Hindi Nahihiya"
            , "Pag-ibig kay Cristo"
            , "Kung, at Isang Triple Pangako"
            , "Huwag Purihin ang Iyong Sarili, Hayaan ang Iba na Gawin Ito"
            , "Ang Banal na Kabutihan"
            , "Ano ang Binubuo ng Iyong Buhay"
            , "Masusing Paglilinis"
            , "Kristiyanong Kasiyahan"
            , "Paglaki kay Cristo"
            , "Karunungan sa Pamamagitan ng Mabuting Halimbawa"
            , "Nagawa Niya ang mga Dakilang Bagay"
            , "Nalulugod na Gawin ang Kalooban ng Diyos"
            , "Totoong Pustura ng Paglalakad"
            , "Ang Mabuting Pastol"
            , "Ang Panginoon ang Ating Pagtitiwala"
            , "Makalangit na Alkimiya"
            , "Ang Lakad ng Pag-ibig"
            , "Pagkakaisa ng Kristiyano"
            , "Luha, Pagkatapos ay Masayang Ani"
            , "Kumpiyansa ng Kristiyano"
            , "Pag-ibig ng Kristiyano"
            , "Hindi Kailanman Pinabayaan ng Diyos"
            , "Pangako ng Diyos"
            , "Tatahan sa Kaginhawahan"
            , "Wag Kang Magbulung-bulungan"
            , "Ang Pagpapala ng Pagbibigay"
            , "Si Cristo ang Pintuan"
            , "Tungkulin ng Kagalakang Kristiyano"
            , "Ibigay ang Pinakamahusay na Mayroon Ka kay Jesus"
            , "Ang Diyos ang aking kanlungan"
            , "Ang Kanyang Kabaitan at Tipan"
            , "Ang Daan ng Matuwid"
            , "Pagbibilang ng Ating mga Araw"
            , "Ang Hindi Nababago na si Cristo"
            , "Pasulong"
    )

    /**
     * Each BibleDevotions object constructs its own BibleVerses, and it is read only by the two
     * text initializers below. Initializers run top to bottom, so this declaration has to stay
     * above those initializers. Because the property is private, the verse arrays are reached here
     * only to build the texts once, at construction. Later changes to the verse arrays are not
     * carried into devotionsEnglishArray or devotionsTagalogArray. Those already hold their own
     * joined strings in a new array made by toTypedArray.
     */
    private val bibleVerses = BibleVerses()

    /**
     * No devotion texts are written yet, so each entry is a placeholder: the reference and text of
     * the verse at the same index, 366 entries, parallel to the titles.
     */
    var devotionsEnglishArray = bibleVerses.verseNumberEnglishArray
        .zip(bibleVerses.verseTextEnglishArray) { number, text -> "$number\n$text" }.toTypedArray()
    /**
     * The Tagalog texts are built the same way as the English ones: each verse reference is joined
     * to its verse text with a newline. For example, a reference R and a text T become "R\nT", so
     * the reference is on the first line and the verse on the next. zip stops at the shorter of
     * the two arrays, so a reference without a text, or a text without a reference, is dropped
     * without an error. Nothing here checks that the result has as many entries as
     * devotionsTagalogTitleArray. If it is shorter, reading a text at a late title index throws
     * ArrayIndexOutOfBoundsException.
     */
    var devotionsTagalogArray = bibleVerses.verseNumberTagalogArray
        .zip(bibleVerses.verseTextTagalogArray) { number, text -> "$number\n$text" }.toTypedArray()
}
