package com.talvalia.learn.ui.lesson

// Rate-based recall: you decide whether you knew the card.
enum class CardRating { Knew, Kinda, Unknown }
