/* Stand-in for the native library "game": empty. */
