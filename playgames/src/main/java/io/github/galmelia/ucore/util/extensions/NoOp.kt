package io.github.galmelia.ucore.util.extensions
