package app.items

/** The actions of the store behind the first page of requested items (home screen). */
sealed class Action
