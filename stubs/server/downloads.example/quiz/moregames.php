[
 {
  "name": "Word Ladder",
  "version": "1.0",
  "image": "http://downloads.example/quiz/images/word_ladder.png",
  "image-lo": "http://downloads.example/quiz/images/word_ladder.png",
  "google": "market://details?id=com.example.wordladder"
 },
 {
  "name": "Number Maze",
  "version": "1.0",
  "image": "http://downloads.example/quiz/images/number_maze.png",
  "image-lo": "http://downloads.example/quiz/images/number_maze.png",
  "google": "market://details?id=com.example.numbermaze"
 }
]
