#!/bin/sh
# Placeholder art for the image-only buttons: a rounded square in the button's own colour with its word
# in a contrasting colour, written over src/main/res/drawable/<name>.png (Debian's ImageMagick and
# fonts-dejavu-core). Run from the checkout's root.
set -e
font=/usr/share/fonts/truetype/dejavu/DejaVuSansCondensed-Bold.ttf
out=src/main/res/drawable
icon() { # name word shape-colour text-colour
    convert -size 96x96 xc:none -fill "$3" -draw "roundrectangle 0,0 95,95 18,18" \
        \( -size 90x60 -background none -fill "$4" -font "$font" -gravity center "label:$2" \) \
        -gravity center -composite -strip -define png:exclude-chunks=date,time "$out/$1.png"
}
icon ic_back_arrow    Back     '#FFFFFF' '#1A237E'
icon ic_settings      Settings '#B39DDB' '#000000'
icon ic_purchase      Pro      '#F48FB1' '#000000'
icon ic_play_player   Play     '#2E7D32' '#FFFFFF'
icon ic_paus_player   Pause    '#FF9800' '#000000'
icon ic_step_down     '−'      '#5E35B1' '#FFFFFF'
icon ic_step_up       '+'      '#00897B' '#FFFFFF'
icon ic_sort          Sort     '#80DEEA' '#000000'
icon ic_file_picker   Files    '#FFEB3B' '#000000'
icon ic_more_options  More     '#BDBDBD' '#000000'
icon ic_drag_handle   Move     '#8D6E63' '#FFFFFF'
icon ic_cancel        Remove   '#D32F2F' '#FFFFFF'
icon ic_mix_now       Mix      '#1E88E5' '#FFFFFF'
