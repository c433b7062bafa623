package com.core.utils
