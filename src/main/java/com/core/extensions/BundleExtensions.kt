package com.core.extensions
