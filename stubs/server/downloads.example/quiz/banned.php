{"banned": [{"text": "Lostprophets", "md5": "0d226a489e72995ccfeb507e30a99dc6", "ban": true}]}
