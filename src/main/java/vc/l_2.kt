package vc

/** A one-argument function type under the merged name that the compose library's semantics blocks implement. */
typealias l_2<P, R> = (P) -> R
